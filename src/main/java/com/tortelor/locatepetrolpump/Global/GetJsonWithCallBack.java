/*
 * Runs JsonCall.getDataGet for the stored url in doInBackground, off the main thread, and keeps
 * the JSONObject in jsonResult. It then passes that object to the listener in onPostExecute, which
 * AsyncTask runs on the main thread.
 */
package com.tortelor.locatepetrolpump.Global;

import android.os.AsyncTask;

import org.json.JSONObject;

public class GetJsonWithCallBack extends AsyncTask<Object, Object, Object> {
    JSONObject jsonResult;
    private OnCompleteListener onCompleteListener;
    private String url;
    public GetJsonWithCallBack(String url, OnCompleteListener completeListener){
        this.url=url;
        this.onCompleteListener=completeListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        JsonCall jc = new JsonCall();
        this.jsonResult=jc.getDataGet(url);
        // The return value is unused; the result reaches onPostExecute through the jsonResult
        // field instead.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        onCompleteListener.result(this.jsonResult);
    }
}
