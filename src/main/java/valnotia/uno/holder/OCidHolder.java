package valnotia.uno.holder;

import valnotia.uno.sys.OCid;

/**
 * Object holder typed for OCid; getValue throws ClassCastException if another kind of object was
 * stored in value.
 */
public final class OCidHolder extends OObjectHolder
{

	public OCid getValue()
	{
		return (OCid) value;
	}

	public OCidHolder() {
	}

	public OCidHolder(OCid initialValue)
		{
			value = initialValue;
		}
}
