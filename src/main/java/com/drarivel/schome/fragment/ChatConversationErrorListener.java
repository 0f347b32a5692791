/*
 * Handles a failed network request for the conversation screen by printing a fixed message to
 * standard output. Nothing on screen changes.
 */
package com.drarivel.schome.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChatConversationErrorListener implements Response.ErrorListener {
    final ChatConversationFragment fragment;

    ChatConversationErrorListener(ChatConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("失败");
    }
}
