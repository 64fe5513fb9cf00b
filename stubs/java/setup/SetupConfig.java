// Stand-in for the config of a ContextSetup, named by MultiTask.
package setup;

public class SetupConfig {
}
