/*
 * Runs a read-execute-print loop over standard input against one Host. Before each line the host
 * settles; answering commands then wait until at least one more pending reply arrives, while plain
 * calls are recorded and not waited on again. print runs after every line and once more after the
 * activity is destroyed, so late replies still appear. Replies are printed in call order among
 * those already answered, and only once each.
 */
package com.example.hccc;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Conversions;

/**
 * The host console: the start a user runs. It creates MainActivity under Robolectric (through Host, the system's part)
 * and does the UI layer's part: it reads method calls from standard input, one per line (`method {json arguments}`;
 * blank and `#` lines are skipped), sends each through the channel and prints each reply on one line (`ok <json>`,
 * `error <code> <message>`, `notImplemented`), when it comes. `!grant`/`!deny` answer a pending permission prompt,
 * `!pick`/`!cancel` a pending document picker (`picked <path>`); started activities are printed as
 * `started <action> <data or type>`. `!fix <latitude> <longitude>` plays a GPS fix, `!stop` taps the foreground
 * notification's action and `!removetask` removes the app's task. Android's clock follows the wall clock. When
 * HORUS_WIFI_ADAPTER names `address:port`, the stand-in adapter listens there as a Wi-Fi adapter. At end of input the
 * activity is destroyed and the program exits.
 * Not a test: main runs it with JUnitCore so that Robolectric hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {unnamed.ShadowPdfDocument.class, unnamed.ShadowPdfRenderer.class})
public class HostConsole {
    // Running the class through JUnitCore lets RobolectricTestRunner set up the Android
    // environment; any failure trace goes to standard error and the exit code is 1.
    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(HostConsole.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // Replies not yet printed, in call order.
    private final List<Host.Reply> waiting = new ArrayList<>();
    private Host host;
    // How many of host.startedActivities have been printed.
    private int shown;

    @Test
    public void console() throws Exception {
        host = Host.start();
        host.followWallClock();
        String wifi = System.getenv("HORUS_WIFI_ADAPTER");
        if (wifi != null && !wifi.isEmpty()) {
            try {
                // The last colon splits host from port, so an IPv6 host such as ::1:35000 still
                // parses; without a colon the substring throws and the message below is printed.
                int colon = wifi.lastIndexOf(':');
                host.adapter.listenTcp(InetAddress.getByName(wifi.substring(0, colon)), Integer.parseInt(wifi.substring(colon + 1)));
            } catch (Exception e) {
                System.err.println("the Wi-Fi adapter can't listen on " + wifi + ": " + e);
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            host.settle();
            // Counted after settle, so only calls still open before this command count.
            long open = waiting.stream().filter(reply -> !reply.isReplied()).count();
            boolean answered = false;
            if (line.equals("!grant") || line.equals("!deny")) {
                answered = host.answerPermissions(line.equals("!grant"));
                if (!answered) System.err.println("no permission prompt waits");
            } else if (line.equals("!pick")) {
                File picked = host.pick();
                answered = picked != null;
                if (picked == null) System.err.println("no document picker waits");
                else System.out.println("picked " + picked);
            } else if (line.equals("!cancel")) {
                answered = host.cancelPicker();
                if (!answered) System.err.println("no document picker waits");
            } else if (line.startsWith("!fix ")) {
                // Fewer than two numbers throws ArrayIndexOutOfBoundsException, reported as the
                // usage line.
                String[] at = line.substring(5).trim().split("\\s+");
                try {
                    if (!host.fix(Double.parseDouble(at[0]), Double.parseDouble(at[1]))) System.err.println("the app listens for no GPS fix");
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    System.err.println("usage: !fix <latitude> <longitude>");
                }
            } else if (line.equals("!stop")) {
                if (!host.tapNotificationAction()) System.err.println("no foreground notification with an action shows");
            } else if (line.equals("!removetask")) {
                if (!host.removeTask()) System.err.println("no service runs in the app's task");
            } else if (line.startsWith("!")) {
                System.err.println("unknown console command " + line);
            } else {
                int space = line.indexOf(' ');
                String method = space < 0 ? line : line.substring(0, space);
                Object arguments;
                try {
                    // Wrapping under key a lets any JSON value be the arguments: foo 5 parses
                    // {"a":5} and sends 5, foo [1] sends a list.
                    arguments = space < 0 ? null : Conversions.jsonToMap(new JSONObject("{\"a\":" + line.substring(space + 1) + "}")).get("a");
                } catch (JSONException e) {
                    System.err.println("arguments are not JSON: " + line);
                    continue;
                }
                waiting.add(host.call(method, arguments));
            }
            // The call an answer releases may still finish in the background: its reply is awaited.
            long end = System.currentTimeMillis() + 60000;
            // Only answering commands wait; the loop ends once fewer replies are open than before,
            // or after 60 s.
            while (answered && waiting.stream().filter(reply -> !reply.isReplied()).count() >= open
                    && System.currentTimeMillis() < end) {
                host.settle();
                Thread.sleep(5);
            }
            print();
        }
        host.destroy();
        print();
        System.out.flush();
    }

    /** Prints the activities started since the last call, then the replies that have come. */
    private void print() {
        host.settle();
        for (; shown < host.startedActivities.size(); shown++) {
            Intent intent = host.startedActivities.get(shown);
            // Data is preferred; the MIME type is shown only when no data is set.
            Object what = intent.getData() != null ? intent.getData() : intent.getType();
            System.out.println("started " + intent.getAction() + (what == null ? "" : " " + what));
        }
        // Iterates a copy because printed replies are removed from waiting.
        for (Host.Reply reply : new ArrayList<>(waiting)) {
            if (!reply.isReplied()) continue;
            waiting.remove(reply);
            if (reply.notImplemented) System.out.println("notImplemented");
            else if (reply.code != null) System.out.println(("error " + reply.code + " " + reply.message).replace('\n', ' '));
            else System.out.println("ok " + (reply.value instanceof String ? JSONObject.quote((String) reply.value)
                    : String.valueOf(JSONObject.wrap(reply.value))));
        }
    }
}
