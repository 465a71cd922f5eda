// Stand-in for the DU ad SDK (not served).
package com.duapps.ad.games;

public class MoreGamesActivity extends android.app.Activity {
}
