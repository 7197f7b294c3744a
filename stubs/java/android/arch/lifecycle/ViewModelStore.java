// Stand-in for the lifecycle library's ViewModelStore: the view models of one owner, cleared together.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewModelStore {
    private final HashMap<String, ViewModel> models = new HashMap<>();

    final ViewModel get(String key) {
        return models.get(key);
    }

    final void put(String key, ViewModel model) {
        ViewModel old = models.put(key, model);
        if (old != null) {
            old.onCleared();
        }
    }

    /** Calls onCleared on every view model and forgets them. */
    public final void clear() {
        List<ViewModel> cleared = new ArrayList<>(models.values());
        models.clear();
        for (ViewModel model : cleared) {
            model.onCleared();
        }
    }
}
