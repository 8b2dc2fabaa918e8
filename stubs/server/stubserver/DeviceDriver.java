/*
 * The device driver of stubs/start.sh: starts the app's launcher screen on the Device stand-in and
 * reads commands from standard input, printing the screen after each one:
 *   screen | click <id|text> | type <id> <text> | select <id> <row text> | menu <item id|title>
 *   | date <dd-MMM-yyyy> | back | wait <seconds>
 */
package stubserver;

import distributor.dm.com.dm_distributor.AppTestRunner;
import distributor.dm.com.dm_distributor.UserPermission;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class DeviceDriver {

    @Test
    public void run() throws Exception {
        // the screens go to standard output; what the app and the host log goes to target/device.log
        PrintStream screens = System.out;
        PrintStream log = new PrintStream(new FileOutputStream("target/device.log"), true);
        System.setOut(log);
        System.setErr(log);
        // the device id the phone reports: $DEVICE_ID, else the senior's registered device
        Device device = new Device(System.getenv().getOrDefault("DEVICE_ID", Device.DEVICE_ID))
                .start(UserPermission.class).waitFor(1.5);
        screens.println(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            screens.println("> " + line);
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "screen":
                        break;
                    case "click":
                        device.click(line.substring(6).trim());
                        break;
                    case "type":
                        device.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "select":
                        device.select(words[1], words[2]);
                        break;
                    case "menu":
                        device.menu(line.substring(5).trim());
                        break;
                    case "date":
                        device.date(words[1]);
                        break;
                    case "back":
                        device.back();
                        break;
                    case "wait":
                        device.waitFor(Double.parseDouble(words[1]));
                        break;
                    default:
                        screens.println("unknown command: " + words[0]);
                        continue;
                }
            } catch (RuntimeException e) {
                screens.println("error: " + e);
            }
            screens.println(device.screen());
        }
    }
}
