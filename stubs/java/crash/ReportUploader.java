// Stand-in for the crash report uploader, named by CctRequestAdapter.
package crash;

import persistence.FileStore;

public class ReportUploader {
    public FileStore fileStore;
}
