package app.in.nic.bih.new_verification.util;

/**
 * Runtime-permission helper that the camera screens hold a field of; they call none of its
 * members.
 */
public class MarshmallowPermission {
}
