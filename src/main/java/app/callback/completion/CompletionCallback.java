/*
 * Callback for work that only signals that it has finished, adding onComplete to what MessageView
 * declares.
 */
package app.callback.completion;

import app.ui.MessageView;

public interface CompletionCallback extends MessageView<Object> {
    void onComplete();
}
