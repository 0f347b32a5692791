/*
 * Calls SchomeApi request methods directly, without any screen, and parses each reply body with
 * Gson into a ResponseEntity whose type is fixed by a TypeToken. reply hands the API a listener
 * that writes the body into a one-slot array and waits until it is set; user and teachers add the
 * parsing on top of it. The tests cover the password check, registration gated on the code the
 * server last sent, and paging of the teacher search.
 */
package com.drarivel.schome;

import com.android.volley.Response;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.entity.UserEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's request path (SchomeApi → HttpClient → listener → entity) against the backend replacement. */
public class ServerApiTest extends AppTestBase {

    @Test
    public void loginChecksThePassword() {
        ResponseEntity<UserEntity> ok = user(l -> SchomeApi.login(PHONE, PASSWORD, l, null));
        assertTrue(ok.isStatusSuccess());
        assertEquals(PHONE, ok.getDataInfo().getSingleData().getMobile());
        // A non-empty sid shows that a successful login returns a session id along with the user.
        assertFalse(ok.getDataInfo().getSingleData().getSid().isEmpty());
        ResponseEntity<UserEntity> bad = user(l -> SchomeApi.login(PHONE, "wrong1", l, null));
        assertFalse(bad.isStatusSuccess());
        assertEquals("密码错误", bad.getMessage());
        // A number with no account gets its own message, distinct from the wrong-password one.
        assertEquals("该手机号尚未注册", user(l -> SchomeApi.login("13911110000", PASSWORD, l, null)).getMessage());
    }

    @Test
    public void registerNeedsTheSentCode() {
        // A fresh 11-digit number on each run. For example, a nanoTime ending in 123456789 gives
        // 23456789 after the modulo, padded to 8 digits, so the number is "13723456789".
        String phone = String.format("137%08d", System.nanoTime() % 100000000);
        assertTrue(user(l -> SchomeApi.sendVerifyCode(phone, 1, l, null)).isStatusSuccess());
        String code = server.lastCode(phone);
        // Chooses a code that is sure to differ from the real one, even when the real one is
        // "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertFalse(user(l -> SchomeApi.setPassword(phone, "abc123", wrong, "", l, null)).isStatusSuccess());
        ResponseEntity<UserEntity> made = user(l -> SchomeApi.setPassword(phone, "abc123", code, "", l, null));
        // The server's message is the failure text, so a refused registration shows its reason.
        assertTrue(made.getMessage(), made.isStatusSuccess());
        assertNotNull(made.getDataInfo().getSingleData().getSid());
        assertTrue(user(l -> SchomeApi.login(phone, "abc123", l, null)).isStatusSuccess());
    }

    @Test
    public void teacherListComesInPages() {
        ResponseEntity<TeacherEntity> first = teachers(1), second = teachers(2);
        // These counts rest on the server's seed data: a page size of 10 over two pages.
        assertEquals(10, first.getDataInfo().getListData().size());
        assertEquals(2, first.getDataInfo().getPageInfo().getTotalPage());
        List<String> codes = new ArrayList<>();
        for (TeacherEntity t : first.getDataInfo().getListData()) {
            codes.add(t.getTeacherCode());
        }
        // A non-empty second page that shares no teacher code with the first shows that the page
        // number moves the window rather than returning the same rows.
        assertFalse(second.getDataInfo().getListData().isEmpty());
        for (TeacherEntity t : second.getDataInfo().getListData()) {
            assertFalse(codes.contains(t.getTeacherCode()));
        }
    }

    private static ResponseEntity<TeacherEntity> teachers(int page) {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds
        // TeacherEntity objects instead of maps.
        return new Gson().fromJson(reply(l -> SchomeApi.searchTeachers(page, "", "", "", "", l, null)),
                new TypeToken<ResponseEntity<TeacherEntity>>() { }.getType());
    }

    private static ResponseEntity<UserEntity> user(Consumer<Response.Listener<String>> call) {
        return new Gson().fromJson(reply(call), new TypeToken<ResponseEntity<UserEntity>>() { }.getType());
    }

    private static String reply(Consumer<Response.Listener<String>> call) {
        // A one-slot array is the mutable holder the listener lambda can write to. The wait ends
        // once the listener has stored any body.
        String[] body = new String[1];
        call.accept(s -> body[0] = s);
        waitFor(() -> body[0] != null);
        return body[0];
    }
}
