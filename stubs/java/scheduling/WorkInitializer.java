// Stand-in for the transport runtime's work initializer, named by TypedAdapter.
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import store.EventStore;

public class WorkInitializer {
    public EventStore eventStore;
    public WorkScheduler scheduler;
}
