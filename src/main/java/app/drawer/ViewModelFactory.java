/*
 * Factory that builds NetworkStatusViewModel with the repository it was given and rejects any
 * other requested class with IllegalArgumentException.
 */
package app.drawer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import data.AppRepository;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final AppRepository repository;

    public ViewModelFactory(AppRepository repo) {
        this.repository = repo;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype of NetworkStatusViewModel, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(NetworkStatusViewModel.class)) {
            @SuppressWarnings("unchecked")
            T t = (T) new NetworkStatusViewModel(repository);
            return t;
        }
        // Any class outside that hierarchy ends up here.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
