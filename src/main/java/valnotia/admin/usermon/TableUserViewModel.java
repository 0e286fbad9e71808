package valnotia.admin.usermon;

import javax.swing.table.AbstractTableModel;

import java.util.Date;

/**
 * The table model of the TableUserView.
 * It only contains data of the UserModel, which it gets at construction time.
 */
class TableUserViewModel extends AbstractTableModel 
{
	protected UserModel m_users;
  	protected String m_columnNames[] = {"User", "Workstation", 
                                      	"Connected since", "CPU", "Heapsize"};


    TableUserViewModel(UserModel theUsers) {
		m_users = theUsers;
	}


    public synchronized int getColumnCount() {
        return m_columnNames.length;
    }


    public synchronized int getRowCount() {
        return m_users.getNoOfUsers();
    }


	/**
	An additional column 5 holds the uniqueID. It is not drawn in the JTable
	but is used to identify the selected user.
	*/
	public synchronized Object getValueAt(int row, int col) {
		try{
			switch(col) {
				case 0:			/** get name of specified user */
					return m_users.getUserByIndex(row).sNameOfUser;
		    	case 1: 	/** get workstation of specified user */
					return m_users.getUserByIndex(row).sNameOfWorkstation;
				case 2: 		/*get login-time of specified user */
					return new Date(Long.parseLong(m_users.getUserByIndex(row).sTimeOfLogin)*1000);
				case 3:		/** format and get CPU time of sepcified user */
					return new String(getCPUTime(row));
				case 4:		/** get heap size of specified user*/
					return new Integer((m_users.getUserByIndex(row).lMemory) /1024);
				case 5:		/** get uniqueID of specified user*/
					return new Integer(m_users.getUserByIndex(row).uniqueID);
				default:
					return null;	
			}
		}catch(NumberFormatException e){
			System.out.println("Warning: TableUserViewModel: sadmind returned strange user data (NumberFormatException)");
		}
		return "";
    }


    public synchronized String getColumnName(int column) {
        return m_columnNames[column];
    }

    public synchronized boolean isCellEditable(int row, int col) {
        return false; /* No editable cells */
    }
//==============================================================================
    
    /**
    Get CPU Time of specified user returns a time with the format hh:mm:ss
    @param row index of specified user
    @return formated CPU time of specified user
    */
    protected synchronized String getCPUTime(int row){

	   int timeSysCPU=0,timeProcCPU=0;
	   String tmpMs="",tmpSec="", tmpMin="";
	   String tmpHour="",tmpTime="";
	
	   // get user CPU and system CPU time
	   timeSysCPU  = m_users.getUserByIndex(row).lSystemCPU;  
	   timeProcCPU = m_users.getUserByIndex(row).lProcessCPU; 
	   
	   // get time in ms by adding both time values
	   timeSysCPU+=timeProcCPU;
	   
	   // mask ms out and convert to String
	   tmpMs= new Integer(timeSysCPU%1000).toString();
	   
	   // convert CPU time into Sec h:mm:ss 
	   timeSysCPU/=1000; // delete ms from integer 
	   tmpSec = new Integer(timeSysCPU%60).toString();
	   
	   // convert CPU time into Min h:mm:ss
	   timeSysCPU/=60;  // minutes = timeSysCPU%60;
	   tmpMin = new Integer( timeSysCPU%60).toString(); 

	   // convertCPU time into Hour h:mm:ss
	   timeSysCPU/=60; // hours 
	   tmpHour = new Integer(timeSysCPU).toString();
	   
	   // if tmpHour tmpMin tmpSec < 2 digits -> add '0'
	   if(tmpHour.length()<2) tmpHour='0'+tmpHour;
	   if(tmpMin.length()<2)  tmpMin='0'+tmpMin;
	   if(tmpSec.length()<2)  tmpSec='0'+tmpSec;
	   
	   tmpTime=tmpHour+":"+tmpMin+":"+tmpSec;
	   
	   return tmpTime;
	}
}
