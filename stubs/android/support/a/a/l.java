// Stand-in for the support library's activity base, which no registry here serves under this
// short name: it hands everything on to android.app.Activity.
package android.support.a.a;

import android.app.Activity;

public class l extends Activity {
}
