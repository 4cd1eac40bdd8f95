package com.quavetro.platform;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import standin.api.ApiServer;

/**
 * Starts the app as Android would, with Robolectric as its host: starts the stand-in API server on loopback and
 * points the app's address settings at it, then boots Robolectric's runner on {@link AppSession}, which lets it
 * create the manifest's Application, attaches the simulated controller, launches the launcher activity through
 * the MAIN/LAUNCHER intent and saves a screenshot. Holds no app logic. Run: mvn -q test-compile exec:exec@start
 */
public final class StartApp {
    public static void main(String[] args) throws Exception {
        ApiServer server = Ui.server();
        System.out.println("API server: " + server.baseUrl());
        Result result = new JUnitCore().run(Request.aClass(AppSession.class));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
