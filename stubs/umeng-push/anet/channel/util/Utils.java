// Stand-in for the network layer that ships with Umeng push (anet.channel), written from this app's calls:
// only the application context that the app hands to the push agent.
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context;
}
