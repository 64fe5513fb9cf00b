// Stand-in for a registry of listeners, named by MultiTask.
package app.core;

public class Registry {
}
