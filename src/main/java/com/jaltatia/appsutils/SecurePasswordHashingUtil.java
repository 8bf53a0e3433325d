package com.jaltatia.appsutils;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Utilities for safely generating and storing passwords.
 */
public class SecurePasswordHashingUtil {
 
	public static final int SALT_BYTE_SIZE = 32;
    private static final String TAG = "SecurePasswordHashingUtil";
    
    /**
     * Implements a SHA256 cryptographic hash function.
     * Calculates a salted hash of the given password and an optional salt value. If the salt is not available, a cryptographically secure pseudo-random salt is generated.
     * The salt and password hash are stored on the device file system.
     * 
     * @param password_to_hash The plain text password.
     * @param salt_file_full_path Full path to the file containing the salt.
     * @param password_hash_file_full_path Full path to the file to contain the password hash.
     * @return True if the hash was successfully generated and stored, False otherwise.
     */
    public static boolean StorePasswordSaltedHash(String password_to_hash, String salt_file_full_path,
            String password_hash_file_full_path) {
        
        //if salt file does not exist or is not whole generate and store salt, else use existing salt file
        File salt_file = new File(salt_file_full_path);
        byte[] salt = new byte[SecurePasswordHashingUtil.SALT_BYTE_SIZE];
        if (salt_file.length() < SecurePasswordHashingUtil.SALT_BYTE_SIZE) {
            //generate the salt
            SecurePasswordHashingUtil.GenerateRandomSalt(salt);
    
            //write the salt
            if (SecurePasswordHashingUtil.WriteToFile(salt, salt_file_full_path) == false) {
                return false;
            }
        } else {
            //get the salt from file
            SecurePasswordHashingUtil.readFromFile(salt_file_full_path, salt);
        }
        
        //calculate and store the hash
        byte[] hashed_pwd = SecurePasswordHashingUtil.CalculateSaltedSHA256(salt, password_to_hash);
        if (hashed_pwd == null) {
            return false;
        }
        if (SecurePasswordHashingUtil.WriteToFile(hashed_pwd, password_hash_file_full_path) == false) {
            return false;
        }
        return true;
    }
    
	/** 
	 * Generates a cryptographically secure pseudo-random salt.
	 * 
	 * @param pssalt An array that will hold the resulting salt.
	 */
    public static void GenerateRandomSalt(byte[] pssalt) {
        SecureRandom random = new SecureRandom();
        random.nextBytes(pssalt);
    }
    
    
    /**
     * Calculates a salted SHA-256 hash of the given password.
     * 
     * @param salt A cryptographically secure pseudo-random salt.
     * @param password_to_hash The plain text password to hash.
     * @return A byte array containing the password hash.
     */
    public static byte[] CalculateSaltedSHA256(byte[] salt, String password_to_hash) {
        
        byte[] hashed_pwd = null;
        try {
        	
        	MessageDigest sha256_digest = MessageDigest.getInstance("SHA-256");
        	sha256_digest.reset();
        	sha256_digest.update(salt);
        	hashed_pwd = sha256_digest.digest(password_to_hash.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            Log.i(TAG, "CalculateSaltedHash: NoSuchAlgorithmException");
            return null;
        } catch (UnsupportedEncodingException e) {
            Log.i(TAG, "CalculateSaltedHash: UnsupportedEncodingException");
            return null;
        }
        
        return hashed_pwd;
    }

	/**
	 * Writes the specified data to the given file on the device local storage. 
	 * 
	 * @param ardata Byte array containing the data to write to the file.
	 * @param filetowrite Handle to a file object.
	 * @return True if the write operation was successful.
	 */
	private static boolean WriteBinaryToFile(byte[] ardata, File filetowrite) {
		OutputStream fos = null;
		boolean written = false;
		try {
			fos = new BufferedOutputStream( new FileOutputStream( filetowrite ) );
			fos.write(ardata);
			written = true;
		} catch (IOException e) {
			Log.i(TAG, "WriteBinaryToFile: IOException");
			return false;
		} finally {
			try {
				if (fos != null ) {
                    fos.close();
                }
			} catch (IOException e) {
				Log.i(TAG, "WriteBinaryToFile: IOException");
				return false;
			}
		}
        return true;
	}

	/**
	 * Writes the specified data to file with the given name and path after deleting the previously written file and setting the new file to readable. 
	 * 
	 * @param ardata Byte array containing the data to write to the file.
	 * @param full_path Path to the file to write/overwrite.
	 * @return True if the write operation was successful.
	 */
	private static boolean WriteToFile(byte[] ardata, String full_path) {
        
		//overwrite/delete existing file
        try {
        	File filetowrite = new File(full_path);
        	if (!filetowrite.delete()) {
        		Log.d(TAG, "WriteToFile: delete failed: " + full_path);
        	}
        	
        	//update file contents
        	if (!SecurePasswordHashingUtil.WriteBinaryToFile( ardata, filetowrite )) {
        	    return false;
            }
        	
        	//make file read-only and readable
        	if (!filetowrite.setReadOnly()) {
                Log.i(TAG, "WriteToFile: setReadOnly failed: " + full_path);
            }
        	
        	if (!filetowrite.setReadable(true)) {
                Log.i(TAG, "WriteToFile: setReadable failed: " + full_path);
            }
        } catch (SecurityException e) {
            Log.i(TAG, "WriteToFile: SecurityException: " + full_path);
        }

        return true;
	}
	

	/**
	 * Reads the contents of the given file and copies the values into the supplied data buffer. 
	 * 
	 * @param full_path Path to the file to read.
	 * @param filedata Byte array used to store the data read from the file.
	 */
	public static void readFromFile(String full_path, byte[] filedata) {

		FileInputStream filereadinput = null;
        try {
        	File file = new File( full_path  );
        	filereadinput = new FileInputStream( file );        	
        	filereadinput.read( filedata );
        } catch (Exception e) {
            Log.i(TAG, "readFromFile: Exception: " + e);
        } finally {
        	try {
        		if (filereadinput != null )
        			filereadinput.close();
        	} catch (Exception e) {
                Log.i(TAG, "readFromFile: Exception: " + e);
            }
        }
	}
}
