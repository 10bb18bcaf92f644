/*
 * Base class for fragments: once the host activity exists, it builds a dependency component, and
 * it offers subclasses that component and a no-internet toast.
 */
package com.fenriria.NMC.internetChannel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.fenriria.NMC.api.NetworkModule;
import com.fenriria.NMC.dagger.DaggerDeps;
import com.fenriria.NMC.dagger.Deps;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import java.io.File;

public class BaseFragment extends Fragment {
    Deps deps;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The component is built here rather than when the fragment is created, so getDeps()
        // returns null until onActivityCreated has run. The "responses" file under the app cache
        // directory is passed to NetworkModule.
        File cacheFile = new File(getActivity().getApplicationContext().getCacheDir(), "responses");
        deps = DaggerDeps.builder()
                .networkModule(new NetworkModule(cacheFile))
                .build();
        SharedPreferenceUtil.init(getActivity());
    }
    public Deps getDeps() {
        return deps;
    }
    public void onNoInternet(){
        Toast.makeText(getActivity(),"No Internet,Please connect to the Internet",Toast.LENGTH_SHORT).show();
    }
}
