/*
 * Client-side XUserInstaller that turns each call into an ORequest addressed through the broker
 * and cid held in m_ctx. Every method follows the same order: wrap the arguments in holders and
 * marshal the in-entries of its type table. It then executes, checks for a user exception, and
 * unmarshals the out-entries back into the same holders before reading the result from them.
 * Method numbers 4 to 11 and each table must match XUserInstallerRemoteStub entry for entry, or
 * the remote side decodes the wrong call. Unlike the observer proxy, every request here uses
 * FLAG_NONE.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.XInterfaceRemoteProxy;
import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringArrayHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

public class XUserInstallerRemoteProxy extends XInterfaceRemoteProxy implements XUserInstaller {
    /**
     * The broker and cid go to the base class, and the methods below read them back through m_ctx.
     */
    public XUserInstallerRemoteProxy(ORequestBroker broker, OCid cid) {
	super(broker, cid);
    }

    /**
     * Entries follow argument order: two in-strings, then the boolean result marked as out. The
     * result holder sits at that same third position in args.
     */
    protected static final OMarshalType[] login_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null),
    };

    /**
     * The result holder is kept in a local so its value can be returned once unmarshalling of the
     * out-entries has filled it.
     */
    public boolean login(String sUserName, String sPassword) {
	OBooleanHolder result = new OBooleanHolder();
	Object[] args = new Object[] {
	    new OStringHolder(sUserName),
	    new OStringHolder(sPassword),
	    result,
	};

	// Number 4 selects login in the stub's dispatch.
	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 4,
				    ORequest.FLAG_NONE);
	req.marshalArguments(login_types, args, OMarshalType.ArgIn);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(login_types,
			       args,
			       OMarshalType.ArgOut);
	return result.value;
    }

    /**
     * This sequence has no element marshaller, unlike the struct sequences below; its holder is an
     * OStringArrayHolder on both sides.
     */
    protected static final OMarshalType[] getProfiles_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, null),
    };

    public String[] getProfiles() {
	Object[] args = new Object[] {
	    new OStringArrayHolder(),
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 5,
				    ORequest.FLAG_NONE);
	req.marshalArguments(getProfiles_types, args, OMarshalType.ArgIn);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(getProfiles_types,
			       args,
			       OMarshalType.ArgOut);
	// The OStringArrayHolder is read through OObjectHolder, and its value is cast to String[].
	return (String[]) ((OObjectHolder) args[0]).value;
    }

    /**
     * Language.m_marshalFunction is the element marshaller for this sequence.
     */
    protected static final OMarshalType[] getLanguages_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, Language.m_marshalFunction),
    };

    public Language[] getLanguages() {
	Object[] args = new Object[] {
	    new OObjectHolder(),
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 6,
				    ORequest.FLAG_NONE);
	req.marshalArguments(getLanguages_types, args, OMarshalType.ArgIn);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(getLanguages_types,
			       args,
			       OMarshalType.ArgOut);
	// The cast relies on the out-unmarshalling having stored a Language array in the holder.
	return (Language[]) ((OObjectHolder) args[0]).value;
    }

    /**
     * The element marshaller here is UserConfiguration's, the same one used by readUsersFromFile.
     */
    protected static final OMarshalType[] getUsers_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, UserConfiguration.m_marshalFunction),
    };

    public UserConfiguration[] getUsers() {
	Object[] args = new Object[] {
	    new OObjectHolder(),
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 7,
				    ORequest.FLAG_NONE);
	req.marshalArguments(getUsers_types, args, OMarshalType.ArgIn);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(getUsers_types,
			       args,
			       OMarshalType.ArgOut);
	return (UserConfiguration[]) ((OObjectHolder) args[0]).value;
    }

    /**
     * The entries are an in-struct, an in-bool and then the enum result. Because the result is
     * third, it is read from args[2].
     */
    protected static final OMarshalType[] addUser_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, UserConfiguration.m_marshalFunction),
	new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeEnum, OMarshalType.ArgOut, ResultOfInstallation.m_marshalFunction),
    };

    /**
     * Same arguments and table as modifyUser; only the method number, 8 here and 9 there, tells
     * them apart remotely.
     */
    public ResultOfInstallation addUser(UserConfiguration aUser, boolean bCreateConfig) {
	OObjectHolder result = new OObjectHolder();
	Object[] args = new Object[] {
	    new OUserConfigurationHolder(aUser),
	    new OBooleanHolder(bCreateConfig),
	    result,
	};

	// Number 8 must match the addUser case in the stub.
	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 8,
				    ORequest.FLAG_NONE);
	req.marshalArguments(addUser_types, args, OMarshalType.ArgIn);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(addUser_types,
			       args,
			       OMarshalType.ArgOut);
	return (ResultOfInstallation) ((OObjectHolder) args[2]).value;
    }

    protected static final OMarshalType[] modifyUser_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, UserConfiguration.m_marshalFunction),
	new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeEnum, OMarshalType.ArgOut, ResultOfInstallation.m_marshalFunction),
    };

    public ResultOfInstallation modifyUser(UserConfiguration aUser, boolean bCreateConfig) {
	OObjectHolder result = new OObjectHolder();
	Object[] args = new Object[] {
	    new OUserConfigurationHolder(aUser),
	    new OBooleanHolder(bCreateConfig),
	    result,
	};

	// Number 9 must match the modifyUser case in the stub.
	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 9,
				    ORequest.FLAG_NONE);
	req.marshalArguments(modifyUser_types, args, OMarshalType.ArgIn);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(modifyUser_types,
			       args,
			       OMarshalType.ArgOut);
	return (ResultOfInstallation) ((OObjectHolder) args[2]).value;
    }

    /**
     * With one in-argument, the result moves to the second position, so it is read from args[1].
     */
    protected static final OMarshalType[] removeUser_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeEnum, OMarshalType.ArgOut, ResultOfInstallation.m_marshalFunction),
    };

    public ResultOfInstallation removeUser(String sUserID) {
	OObjectHolder result = new OObjectHolder();
	Object[] args = new Object[] {
	    new OStringHolder(sUserID),
	    result,
	};

	// Number 10 must match the removeUser case in the stub.
	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 10,
				    ORequest.FLAG_NONE);
	req.marshalArguments(removeUser_types, args, OMarshalType.ArgIn);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(removeUser_types,
			       args,
			       OMarshalType.ArgOut);
	return (ResultOfInstallation) ((OObjectHolder) args[1]).value;
    }

    protected static final OMarshalType[] readUsersFromFile_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
	new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, UserConfiguration.m_marshalFunction),
    };

    /**
     * The file name goes out as a plain in-string, and the users come back as a UserConfiguration
     * sequence in the second holder.
     */
    public UserConfiguration[] readUsersFromFile(String sFileName) {
	Object[] args = new Object[] {
	    new OStringHolder(sFileName),
	    new OObjectHolder(),
	};

	// Number 11 is the highest method number the stub's dispatch handles.
	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 11,
				    ORequest.FLAG_NONE);
	req.marshalArguments(readUsersFromFile_types, args, OMarshalType.ArgIn);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(readUsersFromFile_types,
			       args,
			       OMarshalType.ArgOut);
	return (UserConfiguration[]) ((OObjectHolder) args[1]).value;
    }
}
