package com.branonex.oobenn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.BackendStub;

/**
 * Starts the backend's stand-in once, on a free port, and points RestClient at it through the
 * api.baseurl property, which RestClient reads the first time it is used.
 */
public final class LocalBackend {

    private static BackendStub stub;

    public static synchronized BackendStub start() throws IOException {
        if (stub == null) {
            // Port 0 lets the system pick a free port. The one server lives for the whole JVM, so
            // accounts made in one test remain in the next.
            stub = new BackendStub(0);
            // This must happen before the first RestClient.get() anywhere in the run.
            System.setProperty("api.baseurl", "http://127.0.0.1:" + stub.port() + "/");
        }
        return stub;
    }

    /** Runs the main looper, where Retrofit's callbacks arrive, until done holds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Retrofit posts callbacks to the main looper, which Robolectric only runs when idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws, so the loop ends here after about 10 seconds.
                fail("timed out waiting for the server's answer");
            }
            // Gives the HTTP thread time to answer between idles.
            Thread.sleep(10);
        }
    }
}
