package distributor.dm.com.dm_distributor.modules.leaveApproval;

/**
 * A leave request; the list adapters only name the type in their listener interfaces.
 */
public class LeaveRequest {
}
