package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for the JPush SDK's command result.
 */
public class CmdMessage implements Serializable {
}
