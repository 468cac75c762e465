/*
 * Copies the first InputStream passed to execute into a file under dirPath on a background thread,
 * then reports the result on the UI thread through a DownloadListener. doInBackground replaces any
 * existing file of the same name, writes in 1024-byte chunks and publishes the running byte count.
 * onProgressUpdate forwards those counts, onPostExecute turns a returned file into onSuccess and a
 * null into onFailure, and cancelling also ends in onFailure. Both streams are closed before
 * doInBackground returns.
 */
package app.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfDownloadTask extends AsyncTask<InputStream, Integer, File> {
    public FileOutputStream fileOutputStream = null;
    public InputStream inputStream = null;

    public String fileName;
    public String dirPath;
    public DownloadListener listener;

    public PdfDownloadTask(int id,String dirPath, String fileName, DownloadListener listener){
        this.fileName = fileName;
        this.dirPath = dirPath;
        this.listener = listener;
    }

    @Override
    public File doInBackground(InputStream... streams) {
        long max = 0;
        // A null return is reported as a failure by onPostExecute, on the UI thread.
        if (streams.length == 0) {
            return null;
        }

        //下载目录
        File dir = new File(dirPath);
        if (!dir.exists()){
            // If the folder cannot be made, opening the FileOutputStream below throws and the task
            // returns null.
            dir.mkdirs();
        }
        File file = new File(dirPath + File.separator + fileName);
        if(file.exists()){
            // An older file is deleted first. If deletion fails it is only logged, because opening
            // the FileOutputStream truncates the file anyway.
            boolean res = file.delete();
            if(!res){
                Log.i("LoadPDFStreamAsyncTask","delete failed");
            }
        }
        File pdfFile = new File(dirPath + File.separator + fileName);
        try {
            max = streams.length;
            inputStream = streams[0];
            fileOutputStream = new FileOutputStream(pdfFile);

            byte[] buffer = new byte[1024];
            int length;
            int count = 0;
            // count is the total number of bytes written so far; after three full 1024-byte reads
            // it is 3072.
            while ((length = inputStream.read(buffer)) != -1){
                count += length;
                fileOutputStream.write(buffer,0,length);
                publishProgress(count,(int)max);
            }
        } catch (Exception e) {
            Log.e("LoadPDFStreamAsyncTask",e.toString());
            return null;
        } finally {
            try{
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Log.e("LoadPDFStreamAsyncTask",e.toString());
            }
        }
        return pdfFile;
    }

    @Override
    public void onCancelled(File file) {
        super.onCancelled(file);
    }

    @Override
    public void onPostExecute(File pdfFile) {
        super.onPostExecute(pdfFile);
        if (this.listener != null) {
            // A non-null file is reported as a success only if it is still on disk.
            if (pdfFile != null && pdfFile.exists()) {
                listener.onSuccess(pdfFile);
            } else {
                listener.onFailure();
            }
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            // values holds the two numbers given to publishProgress, in the same order.
            listener.onProgress(values[0],values[1]);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if (listener != null) {
            listener.onFailure();
        }
    }

    public interface DownloadListener{
        void onSuccess(File file);
        void onProgress(Integer progress, Integer total);
        void onFailure();
    }
}
