// Stand-in for the video player library's module registry, named by the help screen.
package player;

public final class LibraryInfo {
    /** Names of the player modules in use; read under this class's lock. */
    public static String registeredModules = "player";
}
