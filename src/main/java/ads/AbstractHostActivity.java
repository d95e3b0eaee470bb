/*
 * Base activity whose onCreate runs the subclass's init hook after framework setup, and which logs
 * through TaggedLog under the concrete class's simple name.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.logging.TaggedLog;

public abstract class AbstractHostActivity extends Activity {

    private Context hostContext;

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = this;
        init();
    }
    
    protected void logMessage(String message) {
        TaggedLog.i(getClass().getSimpleName(), message);
    }
    
}
