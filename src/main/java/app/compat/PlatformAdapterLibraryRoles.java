/*
 * Wraps platform field access and several callback interfaces in one object. The static helpers
 * read or write a single field of Configuration, Insets or WindowManager.LayoutParams, or cast an
 * Object to a platform type, so callers never name those types themselves. Instances carry a
 * variant number that only create consults: 1, 2 and 3 pick the three TransportRegistrar factories
 * and every other value goes to FirestoreRegistrar. apply, onFailure and get behave the same
 * whatever the variant.
 */
package app.compat;

import app.components.ComponentContainer;

import app.bundle.TaggedHolder;

import app.model.TaskBuilder;

import app.dispatch.Dispatcher;

import app.reactive.Subscriber;

import app.tasks.TaskSource;
import app.tasks.Lifecycle2;

import app.registry.ComponentBuilder;
import app.registry.ComponentRegistry;

import android.app.RemoteAction;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.view.WindowManager;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;
import android.view.textclassifier.TextClassifier;
import android.window.OnBackInvokedDispatcher;


import app.holder.ApplicationHolder;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;

import app.listener.ResultListener;

import app.provider.ComponentCallback;

import app.config.ConfigProvider;

// Roles of PlatformAdapter that only library internals (the Firebase component registrars and
// task plumbing) create; nothing in the app calls them, so they stay out of the build
// (build/excluded.txt) with those internals. The app's roles (the window insets of PdfScreenModify
// and MatchingMain, MatchingMain's page listener) stay in PlatformAdapter.

/**
 * One class serves several callback interfaces. variant selects the behaviour only in create.
 */
final class PlatformAdapterLibraryRoles implements ComponentCallback, Subscriber, ResultListener, Lifecycle2, Dispatcher, ConfigProvider {
    /**
     * Set once by a constructor and read only by create's switch.
     */
    public final int variant;

    /**
     * None of the three arguments is kept; variant 7 matches no case in create, so objects built
     * here always produce the FirestoreRegistrar component.
     */
    PlatformAdapterLibraryRoles(ComponentBuilder componentBuilder, ComponentContainer componentContainer, ComponentRegistry componentRegistry) {
        this.variant = 7;
    }

    public static int getColorMode(Configuration cfg) {
        return cfg.colorMode;
    }

    public static int getInsetLeft(Insets ins) {
        return ins.left;
    }

    /**
     * A plain cast: another type throws ClassCastException, while null passes through as null; the
     * other as* helpers behave the same.
     */
    public static RemoteAction asRemoteAction(Object o) {
        return (RemoteAction) o;
    }

    public static AutofillManager asAutofillManager(Object o) {
        return (AutofillManager) o;
    }

    public static AutofillValue asAutofillValue(Object o) {
        return (AutofillValue) o;
    }

    public static TextClassifier asTextClassifier(Object o) {
        return (TextClassifier) o;
    }

    public static OnBackInvokedDispatcher asBackInvokedDispatcher(Object o) {
        return (OnBackInvokedDispatcher) o;
    }

    public static void setColorMode(Configuration cfg, int colorMode) {
        cfg.colorMode = colorMode;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }

    public static int getInsetTop(Insets ins) {
        return ins.top;
    }

    public static Class getAutofillManagerClass() {
        return AutofillManager.class;
    }

    public static int getInsetRight(Insets ins) {
        return ins.right;
    }

    public static int getInsetBottom(Insets ins) {
        return ins.bottom;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Example: variant 2 returns TransportRegistrar.b(componentContainer); variant 0, 4 or 7
        // falls to the default branch.
        switch (this.variant) {
            case 1:
                return TransportRegistrar.c(componentContainer);
            case 2:
                return TransportRegistrar.b(componentContainer);
            case 3:
                return TransportRegistrar.a(componentContainer);
            default:
                return FirestoreRegistrar.a(componentContainer);
        }
    }

    @Override
    public Object apply(Object obj) {
        // obj must be a TaskSource or the cast throws; each call returns a new TaskBuilder holding
        // that source and a new TaggedHolder(10).
        TaskSource it = (TaskSource) obj;
        TaskBuilder builder = (TaskBuilder) new TaskBuilder();
        builder.holder = new TaggedHolder(10);
        builder.source = it;
        return builder;
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public Object get() {
        // Every call returns the same shared ApplicationHolder.INSTANCE, whatever the variant.
        return ApplicationHolder.INSTANCE;
    }

    /**
     * Accepts any int; values outside 1 to 3 behave like the default branch of create.
     */
    PlatformAdapterLibraryRoles(int variant) {
        this.variant = variant;
    }
}
