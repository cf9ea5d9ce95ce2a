// Stand-in for the support library's android.support.v4.app.Fragment (support-v4): arouter-api
// 1.5.2 only tests for it and sets its arguments; the app's fragments are androidx ones.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
