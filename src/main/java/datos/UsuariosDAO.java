/*
 * Stores the Usuario list as a DES-encrypted SealedObject in data/usr.dat under the working
 * directory, using the same key derivation for writing and reading. guardarUsuarios replaces the
 * file on each save, and cargarUsuarios returns a new empty list when the file does not exist yet.
 * Every failure, from key setup to decryption, is thrown to the caller.
 */
package datos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import modelo.Usuario;

public class UsuariosDAO {
	
	private static UsuariosDAO INSTANCE=null;
	private final static String password = "REPLACE_WITH_SECRET_KEY";

	private UsuariosDAO(){}

	private static synchronized void createInstance(){
        if (INSTANCE==null)
            INSTANCE=new UsuariosDAO();
    }

    public static UsuariosDAO getInstance() {
        createInstance();
        return INSTANCE;
    }

    public void guardarUsuarios(ArrayList<Usuario> usuarios) throws Exception {
		byte[] key=password.getBytes();
		// The key comes from the first 8 bytes of the password, and each call rebuilds it instead
		// of caching it.
		DESKeySpec desKeySpec=new DESKeySpec(key);
		SecretKeyFactory keyFactory=SecretKeyFactory.getInstance("DES");
		SecretKey secretKey=keyFactory.generateSecret(desKeySpec);
		Cipher desCipher=Cipher.getInstance("DES/ECB/PKCS5Padding");
		// The SealedObject below serializes the list before encrypting it with this cipher, so
		// Usuario and everything it holds must be Serializable, or a NotSerializableException is
		// thrown.
		desCipher.init(Cipher.ENCRYPT_MODE, secretKey);
		// creamos el SealedObject encriptado
		SealedObject sealedObject=new SealedObject(usuarios, desCipher);
		String direccion=System.getProperty("user.dir")+"/data/";
		String file="usr.dat";
		File path=new File(direccion);
		if(!path.exists()){
			path.mkdirs();
		}
		File fichero=new File(direccion+file);
		ObjectOutput out=new ObjectOutputStream(new FileOutputStream(fichero));
		out.writeObject(sealedObject);
		out.close();
	}
	
	public ArrayList<Usuario> cargarUsuarios() throws Exception{
		byte[] key=password.getBytes();
		DESKeySpec desKeySpec=new DESKeySpec(key);
		SecretKeyFactory keyFactory=SecretKeyFactory.getInstance("DES");
		SecretKey secretKey=keyFactory.generateSecret(desKeySpec);
		//cargamos el objeto de fichero
		String direccion=System.getProperty("user.dir")+"/data/usr.dat";
		//creamos el fichero
		File file = new File(direccion);
		// si el fichero existe
		if(file.exists()){
			//exista el fichero, lo leemos
			// el fichero se cierra tambien si no se puede leer
			SealedObject sealedObject;
			try(FileInputStream fis=new FileInputStream(file); ObjectInputStream in=new ObjectInputStream(fis)){
				sealedObject=(SealedObject)in.readObject();
			}
            // The key must match the one used to seal the object; decryption and deserialization
            // failures propagate. The cast does not check element types.
            ArrayList<Usuario> usuarios=(ArrayList<Usuario>) sealedObject.getObject(secretKey);
            return usuarios;
		}
        //lista nueva en blanco
        return new ArrayList<Usuario>();
	}
}
