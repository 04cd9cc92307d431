package app.component;

// Roles of DatabaseQuery (same kind codes) that only library internals create: 3 to 6 hand the id
// to Compose text and Room auto-closing helpers, any other kind stores it in a preferences
// DataStore (app.flags.PreferencesRepository, which no file holds). Nothing in the app creates
// them, so they stay out of the build (build/excluded.txt) with those internals.

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.flags.PreferencesRepository;

import kotlin.jvm.functions.Function1;

final class DatabaseQueryLibraryRoles implements Function1 {
    public final int kind;

    public final long id;

    public DatabaseQueryLibraryRoles(long id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 3:
                // Kinds 3 to 6 only pass id and the cast argument through and return whatever the
                // call returns.
                return AndroidCursorHandle_androidKt.f(this.id, (CacheDrawScope) obj);

            case 4:
                return CoreTextFieldKt.b(this.id, (SemanticsPropertyReceiver) obj);
            case 5:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.m(this.id, (SupportSQLiteDatabase) obj);
            case 6:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.s(this.id, (SupportSQLiteDatabase) obj);
            default:
                // Every kind above 6, and any negative kind, ends here. It writes id under
                // longValueKey and returns null.
                MutablePreferences mutablePreferences = (MutablePreferences) obj;
                final long ad_indexx = this.id;

                final Preferences.Key keyyy = PreferencesRepository.longValueKey;
                mutablePreferences.set(keyyy,ad_indexx);
                return null;


        }
    }
}
