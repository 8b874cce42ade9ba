/*
 * A single static reference to a MainActivity, shared across the process without synchronisation;
 * AppTestBase sets it to null before every test.
 */
package holder;

import com.elnetix.treasureofaztecgods.MainActivity;

/** The MainActivity last created, for the push service to reach. */
public final class ActivityHolder {
    public static MainActivity activity;

    private ActivityHolder() {
    }
}
