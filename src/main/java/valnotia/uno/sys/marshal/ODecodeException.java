package valnotia.uno.sys.marshal;

public class ODecodeException extends Error
{
}

/* vim: set noet sw=4 ts=4: */
