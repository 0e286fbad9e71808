/*
 * Server-side dispatcher that receives ORequests for XUserInstaller and forwards them to the local
 * implementation in m_reference. dispatch maps the method number to a static handler, and numbers
 * 1 to 3 go to the shared XInterfaceRemoteStub handlers. Each handler creates empty holders,
 * unmarshals the in-entries of its type table, calls the target and stores the return value in the
 * out holder. It then marshals the out-entries and executes the request. The type tables duplicate
 * the proxy's and must stay identical to them.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.IDispatchAble;
import valnotia.uno.OUnoUserException;
import valnotia.uno.XInterfaceRemoteStub;
import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringArrayHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

public class XUserInstallerRemoteStub implements IDispatchAble {
    /**
     * The target every handler is invoked on. It is released in finalize.
     */
    protected XUserInstaller m_reference;

    public XUserInstallerRemoteStub(XUserInstaller reference) {
	m_reference = reference;
    }

    /**
     * Releases the target when the garbage collector finalizes the stub, so the timing of the
     * release is left to the collector.
     */
    protected void finalize() {
	m_reference.release();
    }

    protected static final OMarshalType[] login_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null),
    };

    /**
     * The two strings are decoded into par1 and par2, and the boolean outcome goes into par3, the
     * slot login_types marks as out.
     */
    public static void login(ORequest req, XUserInstaller obj) {
	OStringHolder par1 = new OStringHolder();
	OStringHolder par2 = new OStringHolder();
	OBooleanHolder par3 = new OBooleanHolder();
	Object[] args = new Object[] {
	    par1,
	    par2,
	    par3,
	};

	req.unmarshalArguments(login_types, args, OMarshalType.ArgIn);
	// The result must be stored before marshalling; marshalling first would send whatever par3
	// held beforehand.
	par3.value = obj.login(par1.value, par2.value);
	req.marshalArguments(login_types, args, OMarshalType.ArgOut);
	req.execute();
    }

    protected static final OMarshalType[] getProfiles_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, null),
    };

    public static void getProfiles(ORequest req, XUserInstaller obj) {
	// This holder is created as OStringArrayHolder, the same type the proxy uses, and typed as
	// OObjectHolder so the String[] result can be assigned to value.
	OObjectHolder par1 = new OStringArrayHolder();
	Object[] args = new Object[] {
	    par1,
	};

	req.unmarshalArguments(getProfiles_types, args, OMarshalType.ArgIn);
	par1.value = obj.getProfiles();
	req.marshalArguments(getProfiles_types, args, OMarshalType.ArgOut);
	req.execute();
    }

    protected static final OMarshalType[] getLanguages_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, Language.m_marshalFunction),
    };

    public static void getLanguages(ORequest req, XUserInstaller obj) {
	// A plain OObjectHolder is used here, and the element marshaller comes from
	// Language.m_marshalFunction in the table.
	OObjectHolder par1 = new OObjectHolder();
	Object[] args = new Object[] {
	    par1,
	};

	req.unmarshalArguments(getLanguages_types, args, OMarshalType.ArgIn);
	par1.value = obj.getLanguages();
	req.marshalArguments(getLanguages_types, args, OMarshalType.ArgOut);
	req.execute();
    }

    protected static final OMarshalType[] getUsers_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, UserConfiguration.m_marshalFunction),
    };

    public static void getUsers(ORequest req, XUserInstaller obj) {
	OObjectHolder par1 = new OObjectHolder();
	Object[] args = new Object[] {
	    par1,
	};

	req.unmarshalArguments(getUsers_types, args, OMarshalType.ArgIn);
	par1.value = obj.getUsers();
	req.marshalArguments(getUsers_types, args, OMarshalType.ArgOut);
	req.execute();
    }

    protected static final OMarshalType[] addUser_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, UserConfiguration.m_marshalFunction),
	new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeEnum, OMarshalType.ArgOut, ResultOfInstallation.m_marshalFunction),
    };

    public static void addUser(ORequest req, XUserInstaller obj) {
	// The UserConfiguration arrives in an OUserConfigurationHolder and is cast back out of its
	// generic value field.
	OObjectHolder par1 = new OUserConfigurationHolder();
	OBooleanHolder par2 = new OBooleanHolder();
	OObjectHolder par3 = new OObjectHolder();
	Object[] args = new Object[] {
	    par1,
	    par2,
	    par3,
	};

	req.unmarshalArguments(addUser_types, args, OMarshalType.ArgIn);
	// The enum result goes into par3, matching the out-entry in third position.
	par3.value = obj.addUser((UserConfiguration) par1.value,
				 par2.value);
	req.marshalArguments(addUser_types, args, OMarshalType.ArgOut);
	req.execute();
    }

    protected static final OMarshalType[] modifyUser_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, UserConfiguration.m_marshalFunction),
	new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeEnum, OMarshalType.ArgOut, ResultOfInstallation.m_marshalFunction),
    };

    /**
     * Same steps as addUser except for the target method; dispatch reaches it with number 9.
     */
    public static void modifyUser(ORequest req, XUserInstaller obj) {
	OObjectHolder par1 = new OUserConfigurationHolder();
	OBooleanHolder par2 = new OBooleanHolder();
	OObjectHolder par3 = new OObjectHolder();
	Object[] args = new Object[] {
	    par1,
	    par2,
	    par3,
	};

	req.unmarshalArguments(modifyUser_types, args, OMarshalType.ArgIn);
	par3.value = obj.modifyUser((UserConfiguration) par1.value,
				    par2.value);
	req.marshalArguments(modifyUser_types, args, OMarshalType.ArgOut);
	req.execute();
    }

    protected static final OMarshalType[] removeUser_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeEnum, OMarshalType.ArgOut, ResultOfInstallation.m_marshalFunction),
    };

    /**
     * The user ID string is the only input, and the outcome goes into the second slot.
     */
    public static void removeUser(ORequest req, XUserInstaller obj) {
	OStringHolder par1 = new OStringHolder();
	OObjectHolder par2 = new OObjectHolder();
	Object[] args = new Object[] {
	    par1,
	    par2,
	};

	req.unmarshalArguments(removeUser_types, args, OMarshalType.ArgIn);
	par2.value = obj.removeUser(par1.value);
	req.marshalArguments(removeUser_types, args, OMarshalType.ArgOut);
	req.execute();
    }

    protected static final OMarshalType[] readUsersFromFile_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, UserConfiguration.m_marshalFunction),
    };

    /**
     * The file name is decoded into par1, and the array the target returns is marshalled from
     * par2.
     */
    public static void readUsersFromFile(ORequest req, XUserInstaller obj) {
	OStringHolder par1 = new OStringHolder();
	OObjectHolder par2 = new OObjectHolder();
	Object[] args = new Object[] {
	    par1,
	    par2,
	};

	req.unmarshalArguments(readUsersFromFile_types, args, OMarshalType.ArgIn);
	par2.value = obj.readUsersFromFile(par1.value);
	req.marshalArguments(readUsersFromFile_types, args, OMarshalType.ArgOut);
	req.execute();
    }

    /**
     * Returns true when the number matched one of the eleven cases and false otherwise. For
     * example, no = 8 runs addUser and returns true, while no = 12 returns false and leaves the
     * request to the caller.
     */
    public boolean dispatch(short no, ORequest req) throws OUnoUserException {
	switch (no) {
	case 1:
	    XInterfaceRemoteStub.queryInterface(req, m_reference);
	    break;
	case 2:
	    XInterfaceRemoteStub.acquire(req, m_reference);
	    break;
	case 3:
	    XInterfaceRemoteStub.release(req, m_reference);
	    break;
	case 4:
	    login(req, m_reference);
	    break;
	case 5:
	    getProfiles(req, m_reference);
	    break;
	case 6:
	    getLanguages(req, m_reference);
	    break;
	case 7:
	    getUsers(req, m_reference);
	    break;
	case 8:
	    addUser(req, m_reference);
	    break;
	case 9:
	    modifyUser(req, m_reference);
	    break;
	case 10:
	    removeUser(req, m_reference);
	    break;
	case 11:
	    readUsersFromFile(req, m_reference);
	    break;
	default:
	    return false;
	}
	return true;
    }
}
