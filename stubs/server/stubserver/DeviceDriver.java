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
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class DeviceDriver {

    @Test
    public void run() throws Exception {
        Device device = new Device().start(UserPermission.class).waitFor(1.5);
        System.out.println(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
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
                        System.out.println("unknown command: " + words[0]);
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            System.out.println(device.screen());
        }
    }
}
