package distributor.dm.com.dm_distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launchThenLoginWithASeedMobileReachesThePasscode() {
        device.start(UserPermission.class).waitForScreen(SplashScreen.class, 3);
        System.out.println(device.screen());
        device.type("server", serverAddress()).type("mobile", "9000000001").click("login")
                .waitForScreen(PasscodeActivity.class, 5);
        System.out.println(device.screen());
        assertTrue(device.current() instanceof PasscodeActivity);
    }
}
