package distributor.dm.com.dm_distributor.controller;

import android.content.Context;

/**
 * The areas of the logged-in person; the screens that construct it read no area from it.
 */
public class AreaController {

    public AreaController(Context context) {
    }
}
