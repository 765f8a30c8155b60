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

import modelo.Area;
import modelo.Estructura;

public class AreasDAO {

	private static AreasDAO INSTANCE=null;
	private final static String password = "REPLACE_WITH_SECRET_KEY";

	private AreasDAO(){}

	private static synchronized void createInstance(){
        if (INSTANCE==null)
            INSTANCE=new AreasDAO();
    }

    public static AreasDAO getInstance() {
        createInstance();
        return INSTANCE;
    }
    
    @SuppressWarnings("unchecked")
	public void guardarAreas(ArrayList<Area> areas) throws Exception {
		//las estructuras no se guardan con las areas; se quitan antes de escribir y se restauran despues,
		//tambien si la escritura falla
		ArrayList<ArrayList<Estructura>> auxEstructuras=new ArrayList<ArrayList<Estructura>>();
		for(Area a:areas){
			auxEstructuras.add(a.getEstructuras());
			a.setEstructuras(null);
		}
		try{
			byte[] key=password.getBytes();
			DESKeySpec desKeySpec=new DESKeySpec(key);
			SecretKeyFactory keyFactory=SecretKeyFactory.getInstance("DES");
			SecretKey secretKey=keyFactory.generateSecret(desKeySpec);
			Cipher desCipher=Cipher.getInstance("DES/ECB/PKCS5Padding");
			desCipher.init(Cipher.ENCRYPT_MODE, secretKey);
			// creamos el SealedObject encriptado
			SealedObject sealedObject=new SealedObject(areas, desCipher);
			String direccion=System.getProperty("user.dir")+"/data/";
			String file="area.dat";
			File path=new File(direccion);
			if(!path.exists()){
				path.mkdirs();
			}
			File fichero=new File(direccion+file);
			ObjectOutput out=new ObjectOutputStream(new FileOutputStream(fichero));
			out.writeObject(sealedObject);
			out.close();
		} finally {
			for(int i=0;i<areas.size();i++){
				areas.get(i).setEstructuras(auxEstructuras.get(i));
			}
		}
	}
	
	public ArrayList<Area> cargarAreas() throws Exception{
		byte[] key=password.getBytes();
		DESKeySpec desKeySpec=new DESKeySpec(key);
		SecretKeyFactory keyFactory=SecretKeyFactory.getInstance("DES");
		SecretKey secretKey=keyFactory.generateSecret(desKeySpec);
		//cargamos el objeto de fichero
		String direccion=System.getProperty("user.dir")+"/data/area.dat";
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
            ArrayList<Area> areas=(ArrayList<Area>) sealedObject.getObject(secretKey);
            return areas;
		}
        //lista nueva en blanco
        return new ArrayList<Area>();
	}
}
