/*
 * Subclasses supply only a layout id. onCreate sets that layout as the content view, then builds a
 * new Deps component whose NetworkModule caches responses in a responses directory under the app
 * cache dir. getDeps returns null until onCreate has run, so injection through it must wait until
 * the activity is created. onNoInternet shows a short toast.
 */
package com.fenriria.NMC.internetChannel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.fenriria.NMC.api.NetworkModule;
import com.fenriria.NMC.dagger.DaggerDeps;
import com.fenriria.NMC.dagger.Deps;

import java.io.File;

/**
 * Base of the screens: sets the subclass's layout and builds the component that each subclass
 * injects itself with.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Deps deps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        File cacheFile = new File(getCacheDir(), "responses");
        deps = DaggerDeps.builder()
                .networkModule(new NetworkModule(cacheFile))
                .build();
    }

    protected abstract int getLayoutResource();

    public Deps getDeps() {
        return deps;
    }

    public void onNoInternet() {
        Toast.makeText(this, "No Internet,Please connect to the Internet", Toast.LENGTH_SHORT).show();
    }
}
