package app.drawer;

/**
 * The static instance starts null and stays null until some caller assigns it.
 */
public final class SingletonHolder {
    public static SingletonHolder instance;

    public static SingletonHolder getInstance() {
        return instance;
    }
}
