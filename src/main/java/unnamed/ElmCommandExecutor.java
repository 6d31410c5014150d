/*
 * Sends text commands to an ELM-style OBD adapter over one shared transport, allowing only
 * commands on a read-only allowlist. All connection state is static. A session counter grows on
 * every close, so connect and sendCommand, which do blocking I/O outside the lock, can detect that
 * the connection was closed or replaced meanwhile. connect must succeed before sendCommand. A
 * command is written with a carriage return, and bytes are read back up to and including the '>'
 * prompt.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Unit;

public final class ElmCommandExecutor {

    /**
     * Current transport, or null when disconnected. It is set only by connect and cleared by
     * closeConnection.
     */
    public static volatile ElmTransport transport;
    /**
     * Increased by each closeConnection. Operations capture it under the lock and compare it later
     * to learn whether their connection is still current.
     */
    public static volatile long sessionId;
    /**
     * Closed and cleared by closeConnection along with the transport.
     */
    public static volatile BluetoothSocket socket;
    public static volatile long lastConnectTime;
    public static final ExecutorService executor;
    /**
     * Runs one watchdog task per sendCommand call, scheduled to fire after the command's timeout.
     */
    public static final ScheduledExecutorService timeoutExecutor;

    public static final ElmCommandExecutor INSTANCE;

    static {
        INSTANCE = new ElmCommandExecutor();
        executor = Executors.newSingleThreadExecutor();
        timeoutExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    public static boolean isAllowedCommand(String command) {
        // A wrapped request passes only if it is exactly a mode 01 request with two uppercase hex
        // digits and the inner command passes this same check. For example, "STPX D:010C" checks
        // "010C", which is PID 12 and is allowed.
        if (command.startsWith("STPX D:")) {
            Pattern wrappedRequestRegex = Pattern.compile("STPX D:01[0-9A-F]{2}");
            if (!wrappedRequestRegex.matcher(command).matches() || !isAllowedCommand(command.substring(7))) {
                return false;
            }
        } else {
                /* allowed ELM Commands */
            Set<String> commands = CoroutineBase.setOf(new String[]{
                    // Device Commands - Reset, identification, configuration
                    "ATZ",    // full reset of chip/settings
                    "ATD",    // restore defaults
                    "ATI",    // identify device chip version
                    "ATDP",   // return selected adapter's protocol name
                    "ATDPN",  // return selected adapter's protocol number
                    "ATE0",   // echo off
                    "ATL0",   // linefeeds off
                    "ATS1",   // spaces in output on
                    "ATH1",   // header on
                    "ATAT1",  // enable adaptive timing, mode 1
                    "ATSP0",  // auto-detection
                    "ATSP1", "ATSP2", "ATSP3", "ATSP4", "ATSP5", "ATSP6", "ATSP7", "ATSP8", "ATSP9", "ATSTFF",
                    // Additional adapter commands
                    "STI", "STDI", "STPR", "STPRS", "STPBRR", "STPO", "STPC", "STPTO 1000", "STP33",
                    "STP34", "STP35", "STP36", "STP25", "STP24", "STP22", "STP11", "STP12", "ATRV",
                    // Healthcheck Commands
                    "03",
                    "07",
                    "0A",
                    "0900",
                    "0902",
                    "0904",
                    "0906",
                    "090A",
                    "0600",
                    "0101",
            });
                // Rule 1: Fixed Health Allowlist
            if (!commands.contains(command)) {
                    //Rule 2: sensor Pids
                Set<Integer> sensorPIDs = CoroutineBase.setOf(new Integer[]{
                        4,     // Calculated Engine Load %
                        5,     // Engine coolant temperature
                        11,    // Intake manifold pressure (kPa)
                        12,    // Engine speed (RPM)
                        13,    // Vehicle speed (km/h)
                        15,    // Intake air temperature (°C)
                        16,    // Air inflow rate (grams/second)
                        17,    // Throttle position in %
                        66,    // Control module voltage (V)
                        70,    // Ambient air temperature (°C)
                        73,    // Accelerator pedal position D
                        74     // Accelerator pedal position E
                });

                // Patterns
                Pattern pid01Regex = Pattern.compile("01[0-9A-F]{2}");
                // Mode 02 requests must end in frame "00"; for example, "020C00" has six
                // characters and matches.
                Pattern pid02Regex = Pattern.compile("02[0-9A-F]{2}00");
                // Breaking out of this block means the command is allowed. Falling through to the
                // return false rejects it.
                scanPattern:
                {
                    if (pid01Regex.matcher(command).matches()) {
                        String hexPid = command.substring(2);
                        TextChecks.checkRadix(16);
                        // For "0110" the PID is 0x10 = 16, a sensor PID, so it is allowed. "0120"
                        // gives 0x20, a discovery query, so it is allowed. "0114" gives 20, which
                        // is in neither set, so it is rejected.
                        int pidInt = Integer.parseInt(hexPid, 16);
                        if (sensorPIDs.contains(pidInt) || CoroutineBase.setOf(new Integer[]{
                                // mode 01 supported pid discovery queries
                                0x00, 0x20, 0x40, 0x60, 0x80, 0xA0, 0xC0,
                        }).contains(pidInt)) {
                            break scanPattern;
                        }
                    } else if(pid02Regex.matcher(command).matches())
                    {   // mode 02 request, allowed only for a sensor pid
                        // Only the two PID digits are taken, skipping the mode and the trailing
                        // frame number.
                        String hexPid = command.substring(2, 4);
                        TextChecks.checkRadix(16);
                        if (sensorPIDs.contains(Integer.parseInt(hexPid, 16))) {
                            break scanPattern;
                        }
                    }
                    return false;
                }
            }
        }
        // Reached for exact allowlist matches, for wrapped requests whose inner command passed,
        // and for any break out of the labeled block.
        return true;
    }

    public final synchronized void closeConnection() {
        // The counter is bumped first so in-flight sends and connects see a changed session. The
        // fields are cleared before closing so no later caller picks up a closing transport.
        // Errors from close are ignored.
        sessionId += 1;
        BluetoothSocket s = socket;
        socket = null;
        ElmTransport t = transport;
        transport = null;
        if (t != null) {
            try {
                t.close();
            } catch (Exception e) {
            }
        }
        if (s != null)
        {
            try {
                s.close();
            } catch (Exception e) {
            }

        }
    }

    public final synchronized void closeSession(long session) {
        // Closes only if the connection is still the one the caller used, so a failing stale
        // command cannot tear down a newer connection.
        if (sessionId == session) {
            closeConnection();
        }
    }

    public final void connect(TaskBody connector) {
        long session;
        synchronized (this) {
            INSTANCE.closeConnection();
            session = sessionId;
        }
        // The connector runs outside the lock because it may block. A close during that time bumps
        // sessionId.
        ElmTransport newTransport = (ElmTransport) connector.invoke();
        synchronized (this) {
            // A close happened while connecting, so the new transport is discarded rather than
            // installed.
            if (session != sessionId) {
                newTransport.close();
                throw new IllegalStateException("CONNECTION_CANCELLED");
            }
            transport = newTransport;
            Unit unit = Unit.INSTANCE;
        }
    }

    public final String sendCommand(String command, long timeoutMillis) throws IOException, InterruptedException {
        if (isAllowedCommand(command)) {
            // Accepts 300 to 60000 ms inclusive; 60001 is rejected.
            if (300 <= timeoutMillis && timeoutMillis < 60001) {
                String response;
                ElmTransport current;
                long session;

                synchronized (this) {
                    current = transport;
                    if (current == null) {
                        throw new IllegalStateException("OBD_TRANSPORT_DISCONNECTED");
                    }
                    session = sessionId;
                }
                // watchdog for this command's session
                Future watchdog = timeoutExecutor.schedule(new TimeoutTask(0, session), timeoutMillis, TimeUnit.MILLISECONDS);
                try {
                    byte bytes[] = (command+'\r').getBytes(TextEncodings.UTF_8);
                    bytes.getClass();
                    current.write(bytes);
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    int read;
                    do {
                        // The reply is capped at 32768 bytes. A negative read means the stream
                        // ended before the prompt arrived.
                        if (buffer.size() < 32768)
                        {
                            read = current.read();
                            if (0 <= read)
                            {
                                buffer.write(read);
                            } else throw new IllegalStateException("BLUETOOTH_EOF");
                        } else throw new IllegalStateException("ELM_RESPONSE_TOO_LARGE");
                    } while (read != '>');
                    // If the session changed during the read, the reply is discarded even though
                    // it is complete.
                    if (session == sessionId) {
                        response = buffer.toString("US-ASCII");
                        response.getClass();
                    }
                    else throw new IllegalStateException("SESSION_CHANGED");
                } catch (Exception e) {
                    // Any failure closes only this command's session before rethrowing, so the
                    // next command must reconnect.
                    closeSession(session);
                    throw e;
                } finally {
                    // Passing false never interrupts a watchdog that has already started.
                    watchdog.cancel(false);
                }
                return response;
            } else TripErrors.fail("INVALID_TIMEOUT");
        } else TripErrors.fail("COMMAND_NOT_READ_ONLY_ALLOWLISTED");
        // Reached only if TripErrors.fail returns normally.
        return null;
    }

}
