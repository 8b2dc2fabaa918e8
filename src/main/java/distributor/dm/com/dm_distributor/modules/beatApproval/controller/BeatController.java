package distributor.dm.com.dm_distributor.modules.beatApproval.controller;

import android.content.Context;

/**
 * Named by the beat approval screen, which constructs it and reads nothing from it.
 */
public class BeatController {

    public BeatController(Context context) {
    }
}
