// Stand-in for a database that gives snapshots, named by BinaryImageAdapter.
package sqlite;

public interface Database {
    Object snapshot();
}
