/*
 * Checks start-up and networking without screens: App.onCreate rebuilding the user and related
 * preferences from the stored user JSON, Gson parsing of the response envelope, and HttpClient
 * handing a server reply to the success listener and an HTTP error to the error listener.
 */
package com.drarivel.schome;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.api.HttpClient;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    @Test
    public void startRestoresTheSavedUser() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The title map is already filled before this test calls onCreate, by the application
        // start-up that Robolectric runs.
        assertEquals("首页", App.pageTitles.get("MainActivity"));
        // Only the user JSON is stored; onCreate has to derive the session id and city preferences
        // from it.
        PrefUtils.putString(app, "PREF_KEY_USER_JSON", "{\"Sid\":\"s-1\",\"Mobile\":\"13800000000\",\"City\":\"上海\"}");
        app.onCreate();
        assertEquals("s-1", App.getCurrentUser().getSid());
        assertEquals("s-1", PrefUtils.getString(app, "PREF_KEY_SID"));
        assertEquals("上海", PrefUtils.getString(app, "PREF_KEY_CHOOOSED_CITY"));
    }

    @Test
    public void envelopeSuccessIsStatus200Only() {
        // The generic TypeToken makes each ListData element a UserEntity; with the raw class below
        // only the status fields are checked.
        ResponseEntity<UserEntity> ok = new Gson().fromJson(
                "{\"StatusCode\":200,\"Message\":\"ok\",\"DataInfo\":{\"ListData\":[{\"Sid\":\"a\"}],\"PageInfo\":{\"TotalPage\":3}}}",
                new TypeToken<ResponseEntity<UserEntity>>() { }.getType());
        assertTrue(ok.isStatusSuccess());
        assertEquals("a", ok.getDataInfo().getListData().get(0).getSid());
        assertEquals(3, ok.getDataInfo().getPageInfo().getTotalPage());
        ResponseEntity<?> unchanged = new Gson().fromJson("{\"StatusCode\":100,\"Message\":\"m\"}", ResponseEntity.class);
        // Only status 200 counts as success, so 100 fails even though it parsed.
        assertFalse(unchanged.isStatusSuccess());
        assertEquals(100, unchanged.getStatusCode());
    }

    @Test
    public void httpClientDeliversRepliesAndErrors() {
        final String[] body = new String[1];
        final VolleyError[] error = new VolleyError[1];
        Map<String, String> params = new HashMap<>();
        params.put("Account", "13800000000");
        params.put("Password", "123456");
        // A real login path with the shared account; no error listener is given.
        HttpClient.request(SchomeApi.BASE_URL + "api/Users/UserLogin/", params,
                new Response.Listener<String>() {
                    public void onResponse(String s) { body[0] = s; }
                }, null);
        // An unknown path gives a 404, which is read from networkResponse below.
        HttpClient.request(SchomeApi.BASE_URL + "no/such/file", params, null,
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError e) { error[0] = e; }
                });
        // Both requests run at the same time, so the test waits until each listener has been
        // called.
        waitFor(() -> body[0] != null && error[0] != null);
        // The body is the assertion message, so a failure shows what the server sent.
        assertTrue(body[0], body[0].contains("\"StatusCode\":200"));
        assertEquals(404, error[0].networkResponse.statusCode);
    }
}
