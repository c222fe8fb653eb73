/*
 * Checks RequestExecutor against a local HttpServer: a normal answer, a connection to a port with
 * nothing listening, and a cancel while the server holds the request. Target records each callback
 * and whether it ran on the main looper, and waitFor idles that looper until a callback arrives.
 * The /slow handler and the test share two latches: slowArrived tells the test the request reached
 * the server, and release lets the handler finish, counted down in stopServer so the server can
 * stop.
 */
package com.welvaren.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welvaren.utils.http.core.model.MessageTarget;
import com.welvaren.utils.http.core.model.RequestConfig;
import com.welvaren.utils.http.core.model.ResultHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Requests through RequestExecutor reach their MessageTarget on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {

	private HttpServer server;
	private final CountDownLatch release = new CountDownLatch(1);
	private final CountDownLatch slowArrived = new CountDownLatch(1);

	/** What a target was told, and on which thread. */
	static class Target implements MessageTarget {
		final List<String> events = new ArrayList<String>();
		ResultHolder result;

		@Override
		public void onResult(ResultHolder r) {
			// Records the callback kind with whether it ran on the main looper.
			events.add("result:" + (Looper.myLooper() == Looper.getMainLooper()));
			result = r;
		}

		@Override
		public void onCancelled(ResultHolder r) {
			events.add("cancelled:" + (Looper.myLooper() == Looper.getMainLooper()));
			result = r;
		}
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back in url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A pool of threads, so the held /slow exchange does not block other exchanges.
		server.setExecutor(Executors.newCachedThreadPool());
		// answers with the method and the form body it got
		server.createContext("/user/entry/login", exchange -> {
			InputStream in = exchange.getRequestBody();
			// Echoes the method and raw body so the test sees how the fields were encoded.
			String body = exchange.getRequestMethod() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
			byte[] out = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.createContext("/slow", exchange -> {
			slowArrived.countDown();
			try {
				release.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException ignored) {
			}
			// A length of -1 sends no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		release.countDown();
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private static void waitFor(Target target) throws InterruptedException {
		// Stops at the first callback or after about five seconds; the caller's asserts catch one
		// that never came.
		for (int i = 0; i < 500 && target.events.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void answerFailureAndCancel() throws Exception {
		RequestExecutor executor = RequestExecutor.getInstance();

		// an answer: message 4 on the main looper, the form fields were POSTed
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("loginType", "email");
		params.put("userName", "a@b.c");
		Target ok = new Target();
		executor.execute(new RequestConfig(url("/user/entry/login"), params, "login"), ok);
		waitFor(ok);
		assertEquals("[result:true]", ok.events.toString());
		assertTrue(ok.result.isSuccess());
		// Fields arrive in the LinkedHashMap's order with @ encoded as %40.
		assertEquals("POST loginType=email&userName=a%40b.c", ok.result.getBody());
		assertFalse(executor.isRunning("login"));

		// no server at the port: a result with no response
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = closed.getLocalPort();
		closed.close();
		Target failed = new Target();
		executor.execute(new RequestConfig("http://127.0.0.1:" + port + "/x", params, "failed"), failed);
		waitFor(failed);
		// A failed connection still arrives through onResult, with code 0 and a null body.
		assertEquals("[result:true]", failed.events.toString());
		assertFalse(failed.result.isSuccess());
		assertEquals(0, failed.result.getCode());
		assertNull(failed.result.getBody());
		assertFalse(executor.isRunning("failed"));

		// cancelled while the server holds it: message 5, and no longer tracked
		Target cancelled = new Target();
		executor.execute(new RequestConfig(url("/slow"), params, "slow"), cancelled);
		// Waits until the request reaches the handler so the cancel hits a request still running.
		assertTrue(slowArrived.await(5, TimeUnit.SECONDS));
		assertTrue(executor.isRunning("slow"));
		// Cancelling by key delivers onCancelled on the main looper and drops the key from
		// tracking.
		executor.cancel("slow");
		waitFor(cancelled);
		assertEquals("[cancelled:true]", cancelled.events.toString());
		assertFalse(executor.isRunning("slow"));
	}
}
