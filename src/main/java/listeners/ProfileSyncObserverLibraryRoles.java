package listeners;

// The form action "TELEPHONIC" of ProfileSyncObserver's two route switches: the TalkToAstrologer
// screen, which no file holds and no job reaches (nothing starts AddProfileForm with that action).
// It stays out of the build with it (build/excluded.txt).

import com.sellara.calrolix.TalkToAstrologer.TalkAstrologer;

final class ProfileSyncObserverLibraryRoles {
    static Class route(String str) {
        Class cls = null;
        Class cls2 = null;
        switch (str) {
                        case "TELEPHONIC":
                            cls = TalkAstrologer.class;
                            break;
        }
        switch (str) {
                        case "TELEPHONIC":
                            cls2 = TalkAstrologer.class;
                            break;
        }
        return cls != null ? cls : cls2;
    }
}
