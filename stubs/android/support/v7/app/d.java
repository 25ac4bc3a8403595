// Stand-in for the support library's activity base (AppCompatActivity under the name the code
// calls): the platform's Activity, whose own action bar takes the toolbar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class d extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a getSupportActionBar() {
        return new a(getActionBar());
    }

    /** The support action bar: a(boolean) shows or hides the up arrow. */
    public static class a {
        private final android.app.ActionBar bar;

        a(android.app.ActionBar bar) {
            this.bar = bar;
        }

        public void a(boolean showHomeAsUp) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
