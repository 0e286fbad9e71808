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
    public XUserInstallerRemoteProxy(ORequestBroker broker, OCid cid) {
	super(broker, cid);
    }

    protected static final OMarshalType[] login_types = new OMarshalType[] {
	new OMarshalType((short) 0x0012, (short) 1, null),
	new OMarshalType((short) 0x0012, (short) 1, null),
	new OMarshalType((short) 0x000f, (short) 2, null),
    };

    public boolean login(String obj1, String obj2) {
	OBooleanHolder result = new OBooleanHolder();
	Object[] args = new Object[] {
	    new OStringHolder(obj1),
	    new OStringHolder(obj2),
	    result,
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 4,
				    0);
	req.marshalArguments(login_types, args, 1);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(login_types,
			       args,
			       2);
	return result.value;
    }

    protected static final OMarshalType[] getProfiles_types = new OMarshalType[] {
	new OMarshalType((short) 0x0013, (short) 2, null),
    };

    public String[] getProfiles() {
	Object[] args = new Object[] {
	    new OStringArrayHolder(),
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 5,
				    0);
	req.marshalArguments(getProfiles_types, args, 1);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(getProfiles_types,
			       args,
			       2);
	return (String[]) ((OObjectHolder) args[0]).value;
    }

    protected static final OMarshalType[] getLanguages_types = new OMarshalType[] {
	new OMarshalType((short) 0x0013, (short) 2, Language.m_marshalFunction),
    };

    public Language[] getLanguages() {
	Object[] args = new Object[] {
	    new OObjectHolder(),
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 6,
				    0);
	req.marshalArguments(getLanguages_types, args, 1);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(getLanguages_types,
			       args,
			       2);
	return (Language[]) ((OObjectHolder) args[0]).value;
    }

    protected static final OMarshalType[] getUsers_types = new OMarshalType[] {
	new OMarshalType((short) 0x0013, (short) 2, UserConfiguration.m_marshalFunction),
    };

    public UserConfiguration[] getUsers() {
	Object[] args = new Object[] {
	    new OObjectHolder(),
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 7,
				    0);
	req.marshalArguments(getUsers_types, args, 1);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(getUsers_types,
			       args,
			       2);
	return (UserConfiguration[]) ((OObjectHolder) args[0]).value;
    }

    protected static final OMarshalType[] addUser_types = new OMarshalType[] {
	new OMarshalType((short) 0x0011, (short) 1, UserConfiguration.m_marshalFunction),
	new OMarshalType((short) 0x000f, (short) 1, null),
	new OMarshalType((short) 0x0010, (short) 2, ResultOfInstallation.m_marshalFunction),
    };

    public ResultOfInstallation addUser(UserConfiguration obj1, boolean obj2) {
	OObjectHolder result = new OObjectHolder();
	Object[] args = new Object[] {
	    new OUserConfigurationHolder(obj1),
	    new OBooleanHolder(obj2),
	    result,
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 8,
				    0);
	req.marshalArguments(addUser_types, args, 1);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(addUser_types,
			       args,
			       2);
	return (ResultOfInstallation) ((OObjectHolder) args[2]).value;
    }

    protected static final OMarshalType[] modifyUser_types = new OMarshalType[] {
	new OMarshalType((short) 0x0011, (short) 1, UserConfiguration.m_marshalFunction),
	new OMarshalType((short) 0x000f, (short) 1, null),
	new OMarshalType((short) 0x0010, (short) 2, ResultOfInstallation.m_marshalFunction),
    };

    public ResultOfInstallation modifyUser(UserConfiguration obj1, boolean obj2) {
	OObjectHolder result = new OObjectHolder();
	Object[] args = new Object[] {
	    new OUserConfigurationHolder(obj1),
	    new OBooleanHolder(obj2),
	    result,
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 9,
				    0);
	req.marshalArguments(modifyUser_types, args, 1);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(modifyUser_types,
			       args,
			       2);
	return (ResultOfInstallation) ((OObjectHolder) args[2]).value;
    }

    protected static final OMarshalType[] removeUser_types = new OMarshalType[] {
	new OMarshalType((short) 0x0012, (short) 1, null),
	new OMarshalType((short) 0x0010, (short) 2, ResultOfInstallation.m_marshalFunction),
    };

    public ResultOfInstallation removeUser(String obj1) {
	OObjectHolder result = new OObjectHolder();
	Object[] args = new Object[] {
	    new OStringHolder(obj1),
	    result,
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 10,
				    0);
	req.marshalArguments(removeUser_types, args, 1);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(removeUser_types,
			       args,
			       2);
	return (ResultOfInstallation) ((OObjectHolder) args[1]).value;
    }

    protected static final OMarshalType[] readUsersFromFile_types = new OMarshalType[] {
	new OMarshalType((short) 0x0012, (short) 1, null),
	new OMarshalType((short) 0x0013, (short) 2, UserConfiguration.m_marshalFunction),
    };

    public UserConfiguration[] readUsersFromFile(String obj1) {
	Object[] args = new Object[] {
	    new OStringHolder(obj1),
	    new OObjectHolder(),
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 11,
				    0);
	req.marshalArguments(readUsersFromFile_types, args, 1);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(readUsersFromFile_types,
			       args,
			       2);
	return (UserConfiguration[]) ((OObjectHolder) args[1]).value;
    }
}
