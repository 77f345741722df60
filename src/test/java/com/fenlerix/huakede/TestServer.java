package com.fenlerix.huakede;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server in tests: answers each path with the JSON given for it and keeps the requests.
 */
public class TestServer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final BlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();

    public TestServer() throws IOException {
        server.setDispatcher(this);
        server.start();
        System.setProperty(Api.BASE_URL_PROPERTY, server.url("/").toString());
    }

    /** Answers app/NAME with the JSON, e.g. answer("login", "{\"resultCode\":1}"). */
    public TestServer answer(String name, String json) {
        answers.put("/app/" + name, json);
        return this;
    }

    /** The next request the app made to app/NAME, skipping others. */
    public RecordedRequest take(String name) throws InterruptedException {
        RecordedRequest request;
        do {
            request = requests.poll(5, java.util.concurrent.TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith("/app/" + name));
        return request;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        String json = answers.get(request.getPath().split("\\?")[0]);
        return json == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(json);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Stores a signed-in session, as a sign-in does. */
    public static void signIn() {
        FastSharedPreferences.get("rbCube").edit().putString("ticket", "T1").putString("userId", "7").apply();
    }
}
