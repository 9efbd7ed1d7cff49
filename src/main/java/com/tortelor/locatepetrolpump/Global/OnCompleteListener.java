/*
 * Callback that GetJsonWithCallBack invokes with its resulting JSONObject.
 */
package com.tortelor.locatepetrolpump.Global;

import org.json.JSONObject;

public interface OnCompleteListener {
    public void result(JSONObject result);
}
