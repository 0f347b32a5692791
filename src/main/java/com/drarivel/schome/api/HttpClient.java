/*
 * Keeps one static Volley request queue and adds requests to it. init must run before request or
 * get, because both add to the queue it creates. request sends the map as form POST parameters and
 * decodes the reply as UTF-8 whatever the headers say. get keeps Volley's own string decoding.
 */
package com.drarivel.schome.api;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One Volley queue for all requests. Server calls are form POSTs whose reply is read as UTF-8.
 */
public class HttpClient {
	private static RequestQueue queue;

	public static void init(Context context) {
		// Calling init again replaces the queue; requests already added stay on the old one.
		queue = Volley.newRequestQueue(context);
	}

	public static void request(String url, Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		queue.add(new FormRequest(url, params, listener, errorListener));
	}

	/**
	 * Plain GET; the body charset is the one the reply's header names.
	 */
	public static void get(String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		queue.add(new StringRequest(Request.Method.GET, url, listener, errorListener));
	}

	static class FormRequest extends StringRequest {
		private final Map<String, String> params;

		FormRequest(String url, Map<String, String> params, Response.Listener<String> listener,
				Response.ErrorListener errorListener) {
			super(Request.Method.POST, url, listener, errorListener);
			this.params = params;
		}

		@Override
		protected Map<String, String> getParams() {
			// Volley form-encodes this map as the POST body.
			return params;
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			// The bytes are decoded as UTF-8 whatever charset the header names, while the cache
			// entry is still built from the headers.
			return Response.success(new String(response.data, StandardCharsets.UTF_8),
					HttpHeaderParser.parseCacheHeaders(response));
		}
	}
}
