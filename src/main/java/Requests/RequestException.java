package Requests;

/** Thrown when a server cannot take requests. */
public class RequestException extends Exception
{
  public RequestException( String message, Throwable cause )
    { super( message, cause ); }
}
