package valnotia.uno.sys.marshal;

public class OEncodeException extends Error
{
}

/* vim: set noet sw=4 ts=4: */
