/*
 * Turns the text of an account-service answer into a response object: parse reads it as JSON, then
 * takes the result flag, the result text and the data object through JsonHelper, whose defaults
 * cover missing keys.
 */
package com.syledor.tapatalkpro.net;

import com.syledor.tools.net.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An account-service answer: {"result": ..., "result_text": ..., "data": {...}}.
 */
public class ApiResponse {

    private boolean success;
    private String resultText;
    private JSONObject data;

    /** Null when the text is not a JSON object. */
    public static ApiResponse parse(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
        JsonHelper helper = new JsonHelper(json);
        ApiResponse response = new ApiResponse();
        // Success holds only for true, 1, "1" or "true"; a missing "result" key reads as false.
        response.success = helper.getBoolean("result");
        response.resultText = helper.optString("result_text", "");
        response.data = helper.optJSONObject("data");
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResultText() {
        return resultText;
    }

    public JSONObject getData() {
        return data;
    }
}
